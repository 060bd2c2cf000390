/*
 * Drives the app interactively from a terminal. main runs the Session test through JUnit so that
 * Robolectric can host the app, and the process exits 0 only if that test passed. The test
 * launches the app with AppDriver, then reads UTF-8 command lines until end of input or quit. Each
 * recognised command becomes one AppDriver call and is followed by a report of the activity in
 * front. A RuntimeException is printed and the loop goes on; any other exception ends the session
 * as a failure.
 */
package com.android.drp;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The start: launches the app's launcher activity under Robolectric (its host here), with the
 * backend stand-in running, and reads commands from standard input, one a line:
 * screen | tap ID|TEXT | longpress ID|TEXT | swipe ID|TEXT | scroll ID | type ID TEXT | pick FILE | contact NAME PHONE
 * | back | wait SECONDS | start CLASS [key=value ...] | quit
 *   mvn -q test-compile exec:exec
 */
public class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Session.class);
        // Printing every trace keeps a crash inside the session visible, since the JUnit result is
        // otherwise only turned into an exit code.
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
    public static class Session {
        @Test
        public void run() throws Exception {
            AppDriver app = new AppDriver();
            app.launch();
            System.out.println("started: " + app.current().getClass().getName());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                // A limit of 3 keeps the rest of the line whole, so "type name Li Lei" gives type,
                // name and "Li Lei".
                String[] w = line.trim().split("\\s+", 3);
                // A blank or all-space line splits to a single empty word and is skipped.
                if (w[0].isEmpty()) continue;
                if (w[0].equals("quit")) break;
                try {
                    switch (w[0]) {
                        case "screen":
                            System.out.print(app.screen());
                            System.out.println("png: " + app.png().getPath());
                            break;
                        case "tap":
                            // This takes the raw text after the command word, so an ID or text
                            // with spaces survives. A bare "tap" throws
                            // StringIndexOutOfBoundsException, which the catch below reports.
                            app.tap(line.trim().substring(4).trim());
                            break;
                        case "longpress":
                            app.longpress(line.trim().substring(9).trim());
                            break;
                        case "swipe":
                            app.swipe(line.trim().substring(5).trim());
                            break;
                        case "scroll":
                            app.scroll(w[1]);
                            break;
                        case "type":
                            app.type(w[1], w.length > 2 ? w[2] : "");
                            break;
                        case "pick":
                            app.pick(line.trim().substring(4).trim());
                            break;
                        case "contact":
                            app.contact(w[1], w[2]);
                            break;
                        case "back":
                            app.back();
                            break;
                        case "wait":
                            app.waitSeconds(Double.parseDouble(w[1]));
                            break;
                        case "start":
                            // start splits without a limit: "start com.x.A k=v a=b" gives class
                            // com.x.A and extras k=v, a=b.
                            String[] parts = line.trim().split("\\s+");
                            app.start(parts[1], Arrays.copyOfRange(parts, 2, parts.length));
                            break;
                        default:
                            System.out.println("unknown command: " + w[0]);
                            // continue skips the "ok" report for unknown words.
                            continue;
                    }
                    // current() may be null, for example after back leaves no activity.
                    System.out.println("ok, in front: " + (app.current() == null ? "none" : app.current().getClass().getSimpleName()));
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
            }
        }
    }
}
