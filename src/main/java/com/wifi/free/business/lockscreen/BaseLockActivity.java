/*
 * Each creation appends the intent's "action" extra, when present, to a static concurrent deque.
 * The history outlives the activity instances and keeps the order of arrival.
 */
package com.wifi.free.business.lockscreen;

import android.app.Activity;
import android.os.Bundle;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * The lock screen. Each start records the screen or power action it was sent.
 */
public class BaseLockActivity extends Activity {
    public static final Deque<String> actionHistory = new ConcurrentLinkedDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra("action");
        if (action != null) {
            // A start without an action adds nothing.
            actionHistory.addLast(action);
        }
    }
}
