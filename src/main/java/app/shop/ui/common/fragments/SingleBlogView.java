/*
 * Inflates the blog layout and later fills it from a post JSON through bindData. bindData uses
 * getView, so it can only run after onCreateView. Any missing key throws JSONException to the
 * caller, and the views set before that point stay filled. The title is justified after layout by
 * a posted JustifyTitleRunnable.
 */
package app.shop.ui.common.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.AudioRowPlayer;
import com.sytelor.app.soorin.utils.HtmlImageGetter;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A blog post of the single screen: image, title, content, audio rows, comments. */
public class SingleBlogView extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_single_blog, container, false);
    }

    public void bindData(JSONObject post) throws JSONException {
        View view = getView();
        TextView titleView = (TextView) view.findViewById(R.id.post_title_tv);
        titleView.setText(post.getString("title"));
        titleView.post(new JustifyTitleRunnable(getActivity(), titleView));
        Glide.with(this).load(post.getString("image")).into((ImageView) view.findViewById(R.id.single_image_iv));

        TextView contentView = (TextView) view.findViewById(R.id.single_content_tv);
        // The content text size follows the stored font size setting, which is read on each bind.
        contentView.setTextSize(AppSettings.getInstance(getActivity()).getFontSize());
        // Html.fromHtml turns the HTML into styled text. Image tags are resolved through the
        // HtmlImageGetter, and the null tag handler leaves unknown tags unhandled.
        contentView.setText(Html.fromHtml(post.getString("content"), new HtmlImageGetter(contentView, getActivity()), null));

        // One player row per audio file of the post ("audios": title and url).
        LinearLayout audioLayout = (LinearLayout) view.findViewById(R.id.audio_ll);
        // The rows are cleared first, so binding the same fragment again replaces them instead of
        // adding a second set.
        audioLayout.removeAllViews();
        // The post must have an audios array, empty when it has no audio, and each entry needs a
        // url and a title.
        JSONArray audios = post.getJSONArray("audios");
        for (int i = 0; i < audios.length(); i++) {
            JSONObject audio = audios.getJSONObject(i);
            audioLayout.addView(new AudioRowPlayer(getActivity(), audio.getString("url"), audio.getString("title")).createView());
        }
        // Blog comments open with isWoo false and both rating flags set to "no".
        view.findViewById(R.id.single_comments_tv).setOnClickListener(new CommentsClickListener(this, post.getString("id"), false, "no", "no"));
    }
}
