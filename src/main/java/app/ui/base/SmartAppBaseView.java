/*
 * Subclass of BlankFragment with no members of its own.
 */
package app.ui.base;

import app.ui.ads.BlankFragment;

public class SmartAppBaseView extends BlankFragment {}
