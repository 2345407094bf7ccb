/*
 * Passcode screen driven by the int type and the user's entries. Each OK press clears the field
 * and passes the entry to onPasscodeEntered, which moves between states. Type 1 ends with unlocked
 * and RESULT_OK. Type 2 checks the old passcode and then turns into type 0. Type 0 keeps the first
 * entry in firstEntry until a matching second entry is stored through setPasscode.
 */
package com.cynebex.videolocker.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynebex.videolocker.R;

/**
 * The passcode screen. Extra "type": 0 sets a passcode (entered twice), 1 unlocks, 2 changes it
 * (the old one first, then as 0). Extra "message" replaces the first prompt.
 */
public class AppLockActivity extends Activity {
    private AppLock appLock;
    private int type;
    private String firstEntry;
    private TextView messageView;
    private EditText passcodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_lock);
        appLock = NavigationManager.getInstance().getAppLock();
        // A missing extra is read as 1, which means unlock.
        type = getIntent().getIntExtra("type", 1);
        messageView = (TextView) findViewById(R.id.lock_message);
        passcodeInput = (EditText) findViewById(R.id.lock_passcode);
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setText(type == 0 ? R.string.set_passcode : R.string.enter_passcode);
        }
        findViewById(R.id.lock_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String entry = passcodeInput.getText().toString();
                // Clearing the field before handling the entry means every prompt, including the
                // repeat, starts from an empty field.
                passcodeInput.setText("");
                onPasscodeEntered(entry);
            }
        });
    }

    private void onPasscodeEntered(String entry) {
        if (entry.isEmpty()) {
            Toast.makeText(this, R.string.empty_passcode, Toast.LENGTH_SHORT).show();
        } else if (type != 0) {
            if (!appLock.checkPasscode(entry)) {
                Toast.makeText(this, R.string.wrong_passcode, Toast.LENGTH_SHORT).show();
            } else if (type == 1) {
                appLock.unlocked();
                setResult(RESULT_OK);
                finish();
            } else {
                // The old passcode was right, so from here the flow is the same as setting a new
                // one: entries 5678 then 5678 store 5678.
                type = 0;
                messageView.setText(R.string.set_passcode);
            }
        } else if (firstEntry == null) {
            firstEntry = entry;
            messageView.setText(R.string.repeat_passcode);
        } else if (firstEntry.equals(entry)) {
            appLock.setPasscode(entry);
            setResult(RESULT_OK);
            finish();
        } else {
            // A mismatch drops the first entry, so entering 1111 then 2222 starts over at the
            // first prompt rather than asking for the repeat again.
            firstEntry = null;
            Toast.makeText(this, R.string.passcode_mismatch, Toast.LENGTH_SHORT).show();
            messageView.setText(R.string.set_passcode);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlocking can't be skipped: back leaves the app.
        if (type == 1) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }
}
