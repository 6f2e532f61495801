/*
 * Lazily creates one shared instance; the volatile field with double-checked locking lets
 * concurrent first calls create at most one.
 */
package com.vt.lib.adcenter.reporter;

public class ReporterController {
  public static volatile ReporterController instance;

  public static ReporterController getInstance() {
    if (instance == null) {
      synchronized (ReporterController.class) {
        if (instance == null) {
          instance = new ReporterController();
        }
      }
    }
    return instance;
  }

}
