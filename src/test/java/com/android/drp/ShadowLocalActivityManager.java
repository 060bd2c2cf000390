package com.android.drp;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of embedded activities (a tab host's pages): the framework's own launch of an
 * embedded activity needs parts of the system the host lacks, so the host creates and resumes it
 * as a child of the embedding activity and hands back its window, as the system would.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    @RealObject
    private LocalActivityManager real;
    private final Map<String, Activity> embedded = new HashMap<>();

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        Activity child = embedded.get(id);
        if (child == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
                child = c.get();
                shadowOf(child).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
                c.create().start().postCreate(null).resume();
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            embedded.put(id, child);
        }
        return child.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return embedded.get(id);
    }
}
