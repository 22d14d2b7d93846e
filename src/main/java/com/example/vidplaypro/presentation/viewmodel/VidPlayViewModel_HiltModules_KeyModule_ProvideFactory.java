/*
 * Dagger factory for KeyModule's boolean entry. One shared instance returns the module's constant
 * true on every get.
 */
package com.example.vidplaypro.presentation.viewmodel;

import dagger.internal.Factory;

public final class VidPlayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VidPlayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VidPlayViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class.
   */
  private static final class InstanceHolder {
    static final VidPlayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VidPlayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
