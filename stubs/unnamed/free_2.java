// Stand-in for another app's cross-promotion screen that the more-apps menu opens: a plain
// activity.
package unnamed;

import android.app.Activity;

public class free_2 extends Activity {
}
