package com.dorlebex.demo.eclass;

/**
 * The splash screen's ad settings; it holds one and reads nothing from it yet.
 */
public class AdSettings {
}
