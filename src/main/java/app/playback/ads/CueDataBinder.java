/*
 * Binds a poll cue into PollCueFragment: accept casts the item to PollCue, stores it as the
 * fragment's cueData for later votes and section loading, and fills the title, subtitle and prompt
 * text from it.
 */
package app.playback.ads;

import android.view.View;

import app.content.model.ContentItem;
import e.e.k.cue.PollCue;

import h.a.i0.d_2;

public final class CueDataBinder implements d_2<ContentItem> {
    public final PollCueFragment fragment;

    public CueDataBinder(PollCueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(ContentItem optCue) {
        PollCueFragment pollCueFragment = fragment;
        PollCue cueData = (PollCue) optCue;
        pollCueFragment.cueData = cueData;

        pollCueFragment.titleView.setText(
                cueData.getName());

        pollCueFragment.subtitleView.setText(
                pollCueFragment.cueData.getDescription());

        pollCueFragment.promptButton.setText(
                pollCueFragment.cueData.getPrompt());

        // Only the results mode reveals the prompt here; in other modes its visibility is left for
        // onItemSelected to change.
        if("results".equals(pollCueFragment.cueData.getPollMode())) {
            pollCueFragment.promptButton.setVisibility(View.VISIBLE);
        }
    }
}
