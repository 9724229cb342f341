// Plain stand-in for the Unity engine's player view, not the engine: it draws nothing and keeps
// what the activity hands it, so that a run can see it.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    public final List<InputEvent> events = new ArrayList<>();
    public Configuration configuration;
    public boolean paused;
    public boolean focused;
    public boolean quit;

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        Log.i("Unity", "player created");
    }

    public boolean injectEvent(InputEvent event) {
        events.add(event);
        return true;
    }

    public void configurationChanged(Configuration newConfig) {
        configuration = newConfig;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void quit() {
        quit = true;
    }

    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
    }
}
