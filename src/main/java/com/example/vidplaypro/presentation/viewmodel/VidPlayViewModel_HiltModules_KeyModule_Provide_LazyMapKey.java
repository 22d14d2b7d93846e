/*
 * Keeps the class name string used as the lazy key for the KeyModule entry.
 */
package com.example.vidplaypro.presentation.viewmodel;

public final class VidPlayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.vidplaypro.presentation.viewmodel.VidPlayViewModel";

  static VidPlayViewModel keepFieldType;
}
