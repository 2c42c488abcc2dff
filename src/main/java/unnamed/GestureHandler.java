package unnamed;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Holds the gesture detector that LiveWall feeds with its engine's touch events.
 */
public class GestureHandler {
	public GestureDetector detector;

	public GestureHandler(Context context, GestureDetector.OnGestureListener listener) {
		detector = new GestureDetector(context, listener);
	}
}
