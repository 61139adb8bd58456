// Stand-in for the Zendesk help center screen: started with categories and ticket fields as extras ("categories", "fields"), showing only an InputBox.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import k.b.RequestConfig;
import zendesk.commonui.InputBox;

public class HelpCenterActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Real HelpCenterActivity lists help center categories and articles; this stub's screen
        // holds only an InputBox.
        setContentView(new InputBox(this));
    }

    public static class Builder {
        private List<Long> categoryIds;

        public Builder withCategoryIds(List<Long> categoryIds) {
            this.categoryIds = categoryIds;
            return this;
        }

        public void show(Activity activity, RequestConfig config) {
            activity.startActivity(new Intent(activity, HelpCenterActivity.class)
                    .putExtra("categories", new ArrayList<>(categoryIds))
                    .putExtra("fields", new ArrayList<>(config.fields)));
        }
    }
}
