// Stand-in for the Vitamio player's MediaController (see io.vov.vitamio.MediaPlayer): a plain view that
// VideoView takes as its controller.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {

    public MediaController(Context context) {
        super(context);
    }
}
