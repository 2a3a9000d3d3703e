// Stand-in for the B4A runtime's IntentWrapper (no registry serves that runtime): an Intent that
// may be missing, as when a package has no launch intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.ObjectWrapper;

public class IntentWrapper extends ObjectWrapper<Intent> {
}
