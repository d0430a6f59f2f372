/*
 * Declares the app's dependency-injection component tree with Dagger and Hilt annotations:
 * SingletonC is the root, ServiceC and ActivityRetainedC hang under it, ActivityC and ViewModelC
 * under ActivityRetainedC, FragmentC and ViewC under ActivityC, and ViewWithFragmentC under
 * FragmentC. Each link is made the same way: the parent installs a builder module whose
 * subcomponents attribute names the child and whose @Binds method exposes the child's Builder as
 * Hilt's builder type. Bindings in a parent are visible to its children but not the other way
 * round, so where a module is installed decides what can depend on it.
 */
package com.jalrevio.app;

import com.jalrevio.core.BaseActivity_GeneratedInjector;
import com.jalrevio.core.activities.conta.AtualizaDadosFragment_GeneratedInjector;
import com.jalrevio.core.activities.conta.UsuarioViewModel_HiltModules;
import com.jalrevio.core.activities.eventos.cartoes.CartoesActivity_GeneratedInjector;
import com.jalrevio.core.activities.eventos.cartoes.CartoesViewModel_HiltModules;
import com.jalrevio.core.activities.eventos.novocartao.CadastroCartaoActivity_GeneratedInjector;
import com.jalrevio.core.activities.eventos.novocartao.CadastroCartaoViewModel_HiltModules;
import com.jalrevio.events.EventoActivityViewModel_HiltModules;
import com.jalrevio.events.EventoActivity_GeneratedInjector;
import com.jalrevio.events.EventoPagamentoActivity_GeneratedInjector;
import com.jalrevio.events.EventoPagamentoViewModel_HiltModules;
import com.jalrevio.exclude_account.DeleteAccountViewModel_HiltModules;
import com.jalrevio.exclude_account.SenhaExclusaoActivity_GeneratedInjector;
import com.jalrevio.kids.manage.ManageFamilyActivity_GeneratedInjector;
import com.jalrevio.kids.manage.ManageFamilyViewModel_HiltModules;
import com.jalrevio.kids.register.CadastroFamiliaKids_GeneratedInjector;
import com.jalrevio.kids.register.CadastroFamiliaViewModel_HiltModules;
import com.jalrevio.main_scroll.MainScrollActivity_GeneratedInjector;
import com.jalrevio.settings.ConfiguracoesActivity_GeneratedInjector;
import com.jalrevio.splash.SplashActivity_GeneratedInjector;
import com.jalrevio.splash.SplashViewModel_HiltModules;
import com.jalrevio.welcome.ListaIgrejasActivity_GeneratedInjector;
import com.jalrevio.welcome.ListaIgrejasViewModel_HiltModules;
import com.jalrevio.welcome.LoginActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class IgrejaApplication_HiltComponents {
  /**
   * Private so the outer class serves only as a namespace for the nested components and modules.
   */
  private IgrejaApplication_HiltComponents() {
  }

  /**
   * Leaf of the tree: it installs no modules and no builder module, so it has no children and is
   * reachable only through FragmentC's ViewWithFragmentCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extending ViewWithFragmentComponentBuilder is what lets ViewWithFragmentCBuilderModule bind
     * this Builder under Hilt's interface type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC; implementing AtualizaDadosFragment_GeneratedInjector adds that injector's
   * methods to this component, and the two entry-point interfaces let Hilt's managers pull default
   * view-model factories and the ViewWithFragmentC builder out of it. Its one module makes
   * ViewWithFragmentC its child.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements AtualizaDadosFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound under FragmentComponentBuilder by FragmentCBuilderModule, which ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf under ActivityC with no modules, so it sees only bindings from ActivityC and its
   * ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule here is the view-model half of a pair whose KeyModule half sits on
   * ActivityRetainedC; both lists name the same ten view models, so adding or removing one means
   * editing both lists. ViewModelFactoriesEntryPoint lets HiltViewModelFactory read the resulting
   * factories from this component.
   */
  @Subcomponent(modules = {
      CadastroCartaoViewModel_HiltModules.BindsModule.class,
      CadastroFamiliaViewModel_HiltModules.BindsModule.class,
      CartoesViewModel_HiltModules.BindsModule.class,
      DeleteAccountViewModel_HiltModules.BindsModule.class,
      EventoActivityViewModel_HiltModules.BindsModule.class,
      EventoPagamentoViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      ListaIgrejasViewModel_HiltModules.BindsModule.class,
      ManageFamilyViewModel_HiltModules.BindsModule.class,
      SplashViewModel_HiltModules.BindsModule.class,
      UsuarioViewModel_HiltModules.BindsModule.class,
  })
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound under ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
    // installs, so view models are built below the retained component rather than under ActivityC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC serving thirteen _GeneratedInjector interfaces, so each listed type
   * gets its members from here; FragmentCBuilderModule and ViewCBuilderModule make FragmentC and
   * ViewC its children, and the entry-point interfaces let Hilt's managers fetch those builders
   * and the view-model factories.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
  })
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      CartoesActivity_GeneratedInjector,
      CadastroCartaoActivity_GeneratedInjector,
      EventoActivity_GeneratedInjector,
      EventoPagamentoActivity_GeneratedInjector,
      SenhaExclusaoActivity_GeneratedInjector,
      ManageFamilyActivity_GeneratedInjector,
      CadastroFamiliaKids_GeneratedInjector,
      MainScrollActivity_GeneratedInjector,
      ConfiguracoesActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ListaIgrejasActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound under ActivityComponentBuilder by ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(modules = {
      CadastroCartaoViewModel_HiltModules.KeyModule.class,
      CadastroFamiliaViewModel_HiltModules.KeyModule.class,
      CartoesViewModel_HiltModules.KeyModule.class,
      DeleteAccountViewModel_HiltModules.KeyModule.class,
      EventoActivityViewModel_HiltModules.KeyModule.class,
      EventoPagamentoViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      ListaIgrejasViewModel_HiltModules.KeyModule.class,
      ManageFamilyViewModel_HiltModules.KeyModule.class,
      SplashViewModel_HiltModules.KeyModule.class,
      UsuarioViewModel_HiltModules.KeyModule.class,
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound by ActivityRetainedCBuilderModule, which SingletonC installs.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules and no injector interfaces, so it adds no bindings of its
   * own.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Bound under ServiceComponentBuilder by ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(modules = {
      AppModule.class,
      ApplicationContextModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
  })
  @Singleton
  public abstract static class SingletonC implements IgrejaApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC; makes FragmentC its child.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC; makes ViewC its child.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, not ActivityC, so ViewModelC sits beside ActivityC and never
   * sees activity-level bindings.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC; makes ActivityC its child.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC; makes ActivityRetainedC its child.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC; makes ServiceC its child.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
