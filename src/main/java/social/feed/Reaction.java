/*
 * One reaction on a post, with an id, a count and an enabled flag, all kept as strings and
 * converted by the getters and setters.
 */
package social.feed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reaction implements Serializable {
    private String id;
    @SerializedName("count")
    private String reactionsCount;
    @SerializedName("enabled")
    private String reactionEnabled;

    public int getCount() {
        // Null, empty or non-digit text gives 0, so a stored "-1" reads back as 0 while "12" gives
        // 12; digits beyond the int range make Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(reactionsCount) || !TextUtils.isDigitsOnly(reactionsCount)) return 0;
        return Integer.parseInt(reactionsCount);
    }

    public String getId() {
        return id;
    }

    public boolean isReactionEnabled() {
        // Only the exact string "1" counts as enabled, matching what setReactionEnabled writes.
        return "1".equals(reactionEnabled);
    }

    public void setReactionEnabled(boolean enabled) {
        reactionEnabled = enabled ? "1" : "0";
    }

    public void setReactionsCount(int count) {
        reactionsCount = String.valueOf(count);
    }

    /**
     * Whether the user has chosen this reaction, which is what the enabled flag records.
     */
    public boolean isSelected() {
        return isReactionEnabled();
    }
}
