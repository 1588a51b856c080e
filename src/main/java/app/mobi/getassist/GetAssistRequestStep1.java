/*
 * Checks the two trimmed fields, puts them in a Bundle nested under one extra, and starts step 2
 * for a result. When step 2 reports the request as sent, this screen sets the same code on itself
 * and closes.
 */
package app.mobi.getassist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.mobi.getassist.baseclasses.GABaseActivity;

/**
 * First step of a GetAssist request: the service needed and its description, handed on to
 * GetAssistRequestStep2, which picks communities, time frame and budget and sends the request.
 */
public class GetAssistRequestStep1 extends GABaseActivity {

    /**
     * Request code used to match step 2's reply in onActivityResult.
     */
    private static final int REQUEST_STEP2 = 140;
    /**
     * Result code GetAssistRequestStep2 sets once the request is sent.
     */
    private static final int RESULT_REQUEST_SENT = 141;

    private EditText editServiceName, editServiceDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_assist_request_step1);

        editServiceName = findViewById(R.id.editServiceName);
        editServiceDesc = findViewById(R.id.editServiceDesc);
        Button nextButton = findViewById(R.id.btnRequestNext);
        nextButton.setOnClickListener(view -> goToStep2());
    }

    /**
     * The else-if chain flags only the first blank field, and step 2 starts only when both fields
     * have text.
     */
    private void goToStep2() {
        String serviceName = editServiceName.getText().toString().trim();
        String serviceDesc = editServiceDesc.getText().toString().trim();
        if (serviceName.isEmpty()) {
            editServiceName.setError(getString(R.string.error_service_blank));
        } else if (serviceDesc.isEmpty()) {
            editServiceDesc.setError(getString(R.string.error_service_desc_blank));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(GetAssistRequestStep2.EXTRAS_SERVICE_NAME, serviceName);
            bundle.putString(GetAssistRequestStep2.EXTRAS_SERVICE_DESC, serviceDesc);
            Intent intent = new Intent(this, GetAssistRequestStep2.class);
            // Step 2 receives the fields inside this one nested bundle, not as top-level extras.
            intent.putExtra(GetAssistRequestStep2.EXTRAS_REQUEST_DATA_STEP1, bundle);
            startActivityForResult(intent, REQUEST_STEP2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of step 2, leaves this screen open with the
        // entered text.
        if (requestCode == REQUEST_STEP2 && resultCode == RESULT_REQUEST_SENT) {
            setResult(RESULT_REQUEST_SENT);
            finish();
        }
    }
}
