/*
 * Empty class; it declares no fields or methods, so an instance holds nothing.
 */
package com.jalrevio.core.commom_prefs

class Versiculo
