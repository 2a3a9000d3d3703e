// Stand-in for the B4A runtime's ContentChooser (no registry serves that runtime): asks the system's
// picker for content of a type and raises "<eventname>_result(success, dir, name)"; the content is
// then read from File.ContentDir under its uri.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ContentChooser {
    private String resultEvent;

    public void Initialize(String eventName) {
        resultEvent = eventName.toLowerCase() + "_result";
    }

    public void Show(BA ba, String mimeType, String title) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        ba.startActivityForResult((resultCode, data) -> {
            boolean success = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
            // the result comes before the screen resumes
            ba.raiseEvent2(this, true, resultEvent, false, success, success ? Common.File.ContentDir : "",
                    success ? data.getData().toString() : "");
        }, Intent.createChooser(pick, title));
    }
}
