/*
 * LogoChooseFragment's base class casts its fragment component to this type to inject the fragment
 * once.
 */
package com.garlero.chooselogo.fragments;

/**
 * Entry point through which the fragment receives its injected fields.
 */
public interface LogoChooseFragment_GeneratedInjector {
  void injectLogoChooseFragment(LogoChooseFragment logoChooseFragment);
}
