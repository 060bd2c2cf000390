package com.android.drp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.android.drp.server.StubServer;
import com.android.drp.widget.wheel.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: starts activities and services the app asks for, keeps their stack,
 * runs the main looper until network replies have arrived, and gives screen and touch.
 * Used by the start driver (RunApp) and by the tests.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The permission requests the host has answered: each once. */
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The system picker the app opened (ACTION_PICK, ACTION_GET_CONTENT), waiting for pick, and who asked. */
    private Intent picker;
    private Activity pickerFor;
    /** The device's phone book, once a contact is in it, and its media store, once a file is picked. */
    private PhoneBook phoneBook;
    private Media media;
    /** The services running, kept over drivers: a new driver is a new start of the app, which ends them. */
    private static final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private int shots;

    public AppDriver() {
        StubServer.start();
        for (Class<? extends Service> cls : new ArrayList<>(services.keySet())) stopService(cls);
        // the device plays any media it is given (the app loops a silent clip in its services), a day
        // long: no looping restart falls within a session (the host's player once hung on one)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
        // the device's Bluetooth is on
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // and its shared storage (Movies, Pictures, ...) is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Launches the manifest's launcher activity. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Starts an activity by intent, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {   // the task is cleared: the activity starts anew as its root
                for (ActivityController<? extends Activity> c : stack) c.get().finish();
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.getClass().getName().equals(name) && !a.isFinishing() && reuses(a, intent)) {
                    for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                    if (launchMode(a.getComponentName()) == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                        a.finish();   // a standard activity cleared to is finished too, and a new one made from the intent
                        break;
                    }
                    stack.get(i).newIntent(intent);
                    settle();
                    return current();
                }
            }
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        settle();
        return current();
    }

    private boolean reuses(Activity a, Intent intent) {
        return launchMode(a.getComponentName()) != ActivityInfo.LAUNCH_MULTIPLE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
    }

    private int launchMode(ComponentName c) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(c, 0).launchMode;
        } catch (Exception e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    public Activity start(String className, String... extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
        for (String kv : extras) {
            int eq = kv.indexOf('=');
            intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        return start(intent);
    }

    /** The activity in front, or null when none is left. */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /**
     * Runs the main looper, the clock following real time, until it has been quiet for a while
     * (network replies arrive on other threads and post here), starting the activities the app
     * asked for and dropping finished ones.
     */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            Activity front = current();
            ShadowActivity.PermissionsRequest request = front == null ? null : shadowOf(front).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                grantRequestedPermissions(front, request);
                busy = true;
            }
            // a service that stopped itself ends before the replies to its requests come in, as on a device
            busy |= stopServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (front != null) busy |= scrolled(front.getWindow().getDecorView());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
                busy = true;
            } else if (next != null && (Intent.ACTION_PICK.equals(next.getAction()) || Intent.ACTION_GET_CONTENT.equals(next.getAction()))) {
                picker = next;
                pickerFor = front;
            }
            // a stop the app asked for comes before its next start (the app stops, then starts again)
            busy |= stopServices();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                startService(service);
                busy = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    try {
                        if (i > 0) deliverResult(c.get(), stack.get(i - 1).get());
                    } finally {   // a crash in the app's onActivityResult is reported; the stack goes on
                        c.pause().stop().destroy();
                        stack.remove(i);
                        if (i == stack.size() && i > 0) stack.get(i - 1).restart().start().resume();
                    }
                    busy = true;
                }
            }
            if (busy) quietSince = System.currentTimeMillis();
            quietSince = Math.max(quietSince, StubServer.lastExchange);   // a reply on its way counts as busy
            if (System.currentTimeMillis() - quietSince > 400) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Runs the views' scrolls (a pager turning its page) a frame on, as drawing would (the host draws no frames); true if any moved. */
    private static boolean scrolled(View v) {
        int x = v.getScrollX(), y = v.getScrollY();
        v.computeScroll();
        boolean moved = x != v.getScrollX() || y != v.getScrollY();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) moved |= scrolled(((ViewGroup) v).getChildAt(i));
        return moved;
    }

    /** Ends the services the app stopped or that stopped themselves; true if any ended. */
    private boolean stopServices() {
        boolean any = false;
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        for (Class<? extends Service> cls : new ArrayList<>(services.keySet())) {
            if ((stopped != null && stopped.getComponent() != null && cls.getName().equals(stopped.getComponent().getClassName()))
                    || shadowOf(services.get(cls).get()).isStoppedBySelf()) {
                stopService(cls);
                any = true;
            }
        }
        return any;
    }

    /** Hands a finished activity's result to the one below, when that one asked for it. */
    private static void deliverResult(Activity finished, Activity below) {
        try {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            // started with startActivity: no result to hand on (Robolectric finds no request for it);
            // anything else was thrown by the app's own onActivityResult
            if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) throw e;
        }
    }

    /** Answers a permission request as a user who allows it. */
    private static void grantRequestedPermissions(Activity a, ShadowActivity.PermissionsRequest request) {
        if (request == null) return;
        shadowOf(a.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];   // all PERMISSION_GRANTED (0)
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** Runs a service the app started, as the system would. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            if (!services.containsKey(cls)) {
                services.put(cls, Robolectric.buildService(cls, intent).create());
            }
            services.get(cls).withIntent(intent).startCommand(0, ++startId);
            reportRunningServices();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Ends a service the app stopped or that stopped itself, as the system would. */
    private void stopService(Class<? extends Service> cls) {
        try {
            services.remove(cls).destroy();
        } catch (RuntimeException e) {
            System.out.println("host: " + cls.getSimpleName() + " ended with " + e);
        }
        reportRunningServices();
    }

    /** What ActivityManager.getRunningServices tells the app. */
    private static void reportRunningServices() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<? extends Service> cls : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(RuntimeEnvironment.getApplication(), cls);
            running.add(info);
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** Advances the clock, running what falls due. */
    public void waitSeconds(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        settle();
    }

    /** Presses Home, then comes back to the app: the activity in front stops, the steps run, and it starts again. */
    public void leaveAndReturn(Runnable whileAway) {
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        c.pause().stop();
        whileAway.run();
        settle();
        c.restart().start().resume();
        settle();
    }

    /** Presses Back: a showing dialog has it first (it closes), as on a device. */
    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        Window.Callback a = d != null && d.isShowing() ? d : current();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Taps the item with this text of a showing drop-down list, else the visible view with this id name or text (a showing dialog first). */
    public void tap(String idOrText) {
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        if (popup != null && popup.isShowing()) {   // a drop-down list: its item with this text
            ListAdapter items = popup.getListView().getAdapter();
            for (int i = 0; i < items.getCount(); i++) {
                if (idOrText.equals(String.valueOf(items.getItem(i)))) {
                    popup.performItemClick(i);
                    settle();
                    return;
                }
            }
        }
        View v = find(idOrText);
        if (v == null) throw new IllegalArgumentException("no view " + idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {   // a row of a list: the list's item click
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            if (v.getParent() instanceof RecyclerView) {   // a recycler row: touched where it lies
                RecyclerView list = (RecyclerView) v.getParent();
                float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                settle();
                return;
            }
            v = (View) v.getParent();
        }
        if (!v.isEnabled()) throw new IllegalArgumentException("disabled " + idOrText);   // a device ignores the tap
        v.performClick();
        settle();
    }

    /** Presses on the view (a list row: its row) where it lies, long enough for a long press. */
    public void longpress(String idOrText) {
        View v = visible(idOrText);
        int[] at = center(v);
        drag(v.getRootView(), at[0], at[1], at[0], at[1], ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** Flings the view's row sideways, right to left across the window, with touch events the window's views all see. */
    public void swipe(String idOrText) {
        View v = visible(idOrText), root = v.getRootView();
        int y = center(v)[1];
        drag(root, root.getWidth() * 0.9f, y, root.getWidth() * 0.1f, y, 150);
    }

    /**
     * Drags a list upwards, a finger's stroke at a time, until its end shows: it stops there (its load-more
     * runs), gets no further, or has loaded more rows.
     */
    public void scroll(String idOrText) {
        View list = visible(idOrText);
        if (!(list instanceof AbsListView || list instanceof RecyclerView)) throw new IllegalArgumentException("no list " + idOrText);
        int[] at = center(list);
        for (int i = 0; i < 50; i++) {
            String[] before = shown(list);
            drag(list.getRootView(), at[0], at[1] + list.getHeight() * 0.3f, at[0], at[1] - list.getHeight() * 0.3f, 300);
            String[] after = shown(list);
            if (!list.canScrollVertically(1) || !after[0].equals(before[0]) || after[1].equals(before[1])) return;
        }
    }

    /** A list's row count, and where its first shown row is. */
    private static String[] shown(View list) {
        View first = ((ViewGroup) list).getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        if (list instanceof AbsListView)
            return new String[]{"" + ((AbsListView) list).getCount(), ((AbsListView) list).getFirstVisiblePosition() + ":" + top};
        RecyclerView r = (RecyclerView) list;
        return new String[]{"" + r.getAdapter().getItemCount(), (first == null ? -1 : r.getChildAdapterPosition(first)) + ":" + top};
    }

    /**
     * Answers the system picker the app opened with this file, as the gallery would: the file joins the device's
     * media store and its content Uri is the result's data.
     */
    public void pick(String file) {
        File f = new File(file).getAbsoluteFile();
        if (picker == null) throw new IllegalStateException("no picker open");
        if (!f.isFile()) throw new IllegalArgumentException("no file " + f);
        if (media == null) media = Robolectric.setupContentProvider(Media.class, "media");
        media.files.add(f);
        Intent request = picker;
        picker = null;
        Uri picked = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(media.files.size())).build();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(f);   // its bytes, each time the app opens it
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(pickerFor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
    }

    /** The media store: the picked files, row n the n-th, with their path (_data), name, size and type (pick gives their bytes). */
    public static class Media extends ReadOnlyProvider {
        final List<File> files = new ArrayList<>();

        private File file(Uri uri) throws FileNotFoundException {
            String row = uri.getLastPathSegment();   // a picked row's number; none in the collection's own Uri
            int n = row != null && row.matches("\\d+") ? Integer.parseInt(row) : 0;
            if (n < 1 || n > files.size()) throw new FileNotFoundException(uri.toString());
            return files.get(n - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
            MatrixCursor c = new MatrixCursor(columns);
            try {
                File f = file(uri);
                Map<String, Object> values = Map.of(MediaStore.MediaColumns.DATA, f.getPath(), MediaStore.MediaColumns.DISPLAY_NAME, f.getName(),
                        MediaStore.MediaColumns.SIZE, f.length(), MediaStore.MediaColumns.MIME_TYPE, String.valueOf(getType(uri)));
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) row[i] = values.get(columns[i]);
                c.addRow(row);
            } catch (FileNotFoundException none) {
                // no such row
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            try {
                return URLConnection.guessContentTypeFromName(file(uri).getName());
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }

    /** MediaStore.Images.Media.getBitmap as the device runs it: the picture's own pixels (the host's gives a blank 100 by 100). */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Adds an entry to the device's phone book (ContactsContract), as the phone's contacts app would. */
    public void contact(String name, String phone) {
        if (phoneBook == null) phoneBook = Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        phoneBook.rows.add(new Object[]{String.valueOf(phoneBook.rows.size() + 1), name, phone, 0L});
    }

    /** Whether the app has closed the last list it read from the phone book. */
    public boolean phoneBookClosed() {
        return phoneBook.last.isClosed();
    }

    /** The phone book: one phone number a row (contact id, name, number, photo id), in the order added. */
    public static class PhoneBook extends ReadOnlyProvider {
        final List<Object[]> rows = new ArrayList<>();
        Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] row : rows)
                c.newRow().add(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, row[0]).add(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, row[1])
                        .add(ContactsContract.CommonDataKinds.Phone.NUMBER, row[2]).add(ContactsContract.CommonDataKinds.Phone.PHOTO_ID, row[3]);
            return last = c;
        }

        @Override public String getType(Uri uri) { return null; }
    }

    /** A provider the device's apps only read: nothing to set up, no writes. */
    abstract static class ReadOnlyProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The view to touch: one with this id name or text that shows on the screen. */
    private View visible(String idOrText) {
        View v = find(idOrText, true);
        if (v == null) throw new IllegalArgumentException("no view on the screen " + idOrText);
        return v;
    }

    /** The view's centre in its window. */
    private static int[] center(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** A finger down at (x0, y0), moved to (x1, y1) over ms (a move each frame, faster and faster as a finger's stroke), then up; the clock runs meanwhile. */
    private void drag(View root, float x0, float y0, float x1, float y1, long ms) {
        long down = SystemClock.uptimeMillis();
        int n = (int) Math.max(1, ms / 16);
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            float f = (float) i * i / n / n;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    /**
     * Types into a text field; on a number wheel (NumberPicker, or its own field) types the value into its field and
     * leaves it, as a finger does, so the wheel takes the value and tells its listener; an older WheelView is turned,
     * a tap on its next row at a time, until that value is in its middle.
     */
    public void type(String id, String text) {
        View v = find(id);
        if (v != null && !v.isEnabled()) throw new IllegalArgumentException("disabled " + id);   // a device takes no typing
        if (v instanceof EditText && v.getParent() instanceof NumberPicker) v = (View) v.getParent();
        if (v instanceof NumberPicker) {
            EditText field = (EditText) find(v, "numberpicker_input", false);
            field.requestFocus();
            field.setText(text);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);   // the keyboard's Done: the field loses focus, the wheel takes it
            if (!field.getText().toString().replaceFirst("^0+(?=.)", "").equals(text.replaceFirst("^0+(?=.)", ""))) throw new IllegalArgumentException("no value " + text + " on " + id);
        } else if (v instanceof WheelView) {
            ViewGroup wheel = (ViewGroup) v;
            for (int n = 0, next = 2; n < 2000 && find(wheel.getChildAt(1), text, false) == null; n++) {
                if (!wheel.getChildAt(next).isClickable()) next = 0;   // its end: the other way
                wheel.getChildAt(next).performClick();
            }
            if (find(wheel.getChildAt(1), text, false) == null) throw new IllegalArgumentException("no value " + text + " on " + id);
        } else if (v instanceof EditText) {
            ((EditText) v).setText(text);
        } else {
            throw new IllegalArgumentException("no text field " + id);
        }
        settle();
    }

    public View find(String idOrText) {
        return find(idOrText, false);
    }

    /**
     * The view with this id name or text (a showing dialog first); of several, one that shows inside the window and, of
     * those, one that answers a tap; onScreen: only one that shows inside the window.
     */
    private View find(String idOrText, boolean onScreen) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View v = find(d.getWindow().getDecorView(), idOrText, onScreen);
            if (v != null) return v;
        }
        for (View popup : popups()) {
            View v = find(popup, idOrText, onScreen);
            if (v != null) return v;
        }
        return find(current().getWindow().getDecorView(), idOrText, onScreen);
    }

    private View find(View v, String idOrText, boolean onScreen) {
        List<View> found = new ArrayList<>();
        find(v, idOrText, found);
        View best = null;
        for (int top = onScreen ? 1 : -1, i = 0; i < found.size(); i++) {
            int r = rank(found.get(i));
            if (r > top) { best = found.get(i); top = r; }
        }
        return best;
    }

    private void find(View v, String idOrText, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (idOrText.equals(idName(v))
                || (v instanceof TextView && idOrText.contentEquals(((TextView) v).getText()))) {
            found.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), idOrText, found);
            }
        }
    }

    /** 2 if the view shows inside the window, plus 1 if a tap on it does something (it or a parent is clickable, or it is in a row of a list). */
    private static int rank(View v) {
        int r = v.getGlobalVisibleRect(new Rect()) ? 2 : 0;
        for (View p = v; p != null && r % 2 == 0; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p.isClickable() || p.getParent() instanceof AdapterView || p.getParent() instanceof RecyclerView) r++;
        return r;
    }

    /** The showing popup windows' views over the window in front (the activity's, or a dialog's over it), the newest first. */
    @SuppressWarnings("unchecked")
    private List<View> popups() {
        List<View> out = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        List<IBinder> front = Arrays.asList(current() == null ? null : current().getWindow().getDecorView().getWindowToken(),
                d != null && d.isShowing() ? d.getWindow().getDecorView().getWindowToken() : null);
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : (List<View>) views.get(global.getMethod("getInstance").invoke(null)))
                if (v.getClass().getName().endsWith("PopupDecorView") && front.contains(((WindowManager.LayoutParams) v.getLayoutParams()).token)) out.add(0, v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** Describes the screen: the activity, each visible view with id and text, a dialog, popup windows, a toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("activity: ").append(a == null ? "none" : a.getClass().getName()).append('\n');
        if (a != null) dump(a.getWindow().getDecorView(), "  ", sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("dialog:\n");
            dump(d.getWindow().getDecorView(), "  ", sb);
        }
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        for (View v : popups()) {
            if (popup != null && popup.isShowing() && v == popup.getListView().getRootView()) continue;   // a drop-down list: below
            sb.append("popup:\n");
            dump(v, "  ", sb);
        }
        if (popup != null && popup.isShowing()) {
            sb.append("drop-down list:\n");
            ListAdapter items = popup.getListView().getAdapter();
            for (int i = 0; i < items.getCount(); i++) sb.append("  ").append(items.getItem(i)).append('\n');
        }
        Toast t = ShadowToast.getLatestToast();
        if (t != null) sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        if (picker != null) sb.append("system picker open (pick FILE answers it)\n");
        return sb.toString();
    }

    private void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (id != null || text) {
            sb.append(indent).append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text) sb.append(" \"").append(((TextView) v).getText()).append('"');
            if (!v.isEnabled()) sb.append(" (disabled)");
            if (v instanceof WebView) {
                ShadowWebView web = shadowOf((WebView) v);
                ShadowWebView.LoadDataWithBaseURL page = web.getLastLoadDataWithBaseURL();
                if (web.getLastLoadedUrl() == null && page != null)   // a page given as text: its words
                    sb.append(" page=\"").append(page.data.replaceAll("(?is)<head.*?</head>|<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('"');
                else sb.append(" url=").append(web.getLastLoadedUrl());
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", sb);
        }
    }

    /** The WebView: a page posted to (postUrl) is the one it was told to load, as with loadUrl (the host records only loads). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            loadUrl(url);
        }
    }

    /** Draws the front activity, with its popup windows, to a PNG under target/screens/. */
    public File png() throws Exception {
        View root = current().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        root.draw(c);
        List<View> over = popups();
        Collections.reverse(over);
        for (View v : over) {   // each showing popup window over it, the newest on top, where its window lies
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(lp.gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            Gravity.applyDisplay(lp.gravity, new Rect(0, 0, w, h), at);   // moved into the screen, as the window manager does
            c.save();
            c.translate(at.left, at.top);
            v.draw(c);
            c.restore();
        }
        File f = new File("target/screens/screen-" + (++shots) + ".png");
        f.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
