/*
 * Injector interface through which Hilt fills the fields of a MainScrollActivity.
 */
package com.jalrevio.main_scroll;

public interface MainScrollActivity_GeneratedInjector {
  void injectMainScrollActivity(MainScrollActivity mainScrollActivity);
}
