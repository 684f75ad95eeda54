/*
 * An empty fragment that adds nothing to BaseSdkFragment's behaviour.
 */
package app.ui.ads;

import app.ui.BaseSdkFragment;

public class BlankFragment extends BaseSdkFragment {
}
