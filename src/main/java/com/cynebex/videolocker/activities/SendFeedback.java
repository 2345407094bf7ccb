/*
 * Feedback screen. The text is trimmed; an empty result shows a toast and keeps the screen open.
 * Otherwise a plain-text ACTION_SEND goes through a chooser with the app name plus " feedback" as
 * its subject, and the screen then finishes.
 */
package com.cynebex.videolocker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cynebex.videolocker.R;

public class SendFeedback extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_feedback);
        final EditText feedbackText = (EditText) findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedback = feedbackText.getText().toString().trim();
                // Because of the trim, input made only of spaces counts as empty too.
                if (feedback.isEmpty()) {
                    Toast.makeText(SendFeedback.this, R.string.empty_feedback, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback");
                intent.putExtra(Intent.EXTRA_TEXT, feedback);
                startActivity(Intent.createChooser(intent, getString(R.string.give_feedback)));
                // Finishing right after the chooser starts means that returning from the sending
                // app lands on the screen below, not back here.
                finish();
            }
        });
    }
}
