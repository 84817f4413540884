/*
 * Button handler for the update prompt: it opens versionLink with an ACTION_VIEW intent, wrapped
 * in a chooser titled by open_link_using.
 */
package com.sytelor.app.soorin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ir.gorganantivirus.sr.android.R;

class OpenUpdateLinkClickListener implements DialogInterface.OnClickListener {
    final SplashConfigListener owner;
    final String versionLink;

    OpenUpdateLinkClickListener(SplashConfigListener owner, String versionLink) {
        this.owner = owner;
        this.versionLink = versionLink;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Open Update Link
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(versionLink));
        // The chooser lets the user pick which installed app opens the link instead of falling
        // back to a default one.
        owner.activity.startActivity(Intent.createChooser(i, owner.activity.getString(R.string.open_link_using)));
    }
}
