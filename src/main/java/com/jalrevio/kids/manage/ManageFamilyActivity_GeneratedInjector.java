/*
 * Declares the hook through which the dependency graph fills the injected fields of
 * ManageFamilyActivity.
 */
package com.jalrevio.kids.manage;

public interface ManageFamilyActivity_GeneratedInjector {
  void injectManageFamilyActivity(ManageFamilyActivity manageFamilyActivity);
}
