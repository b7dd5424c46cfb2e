/*
 * A row inflated from the tee-time player layout that shows a player's name and avatar. Each
 * constructor inflates and binds the views. update then fills them, sizes the avatar as a square
 * and dims the whole row when the player is hidden.
 */
package com.fenvilin.udisclive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvilin.udisclive.R;

public class PlayerPhotoNameLayout extends RelativeLayout {

    @BindView(R.id.player_name)
    TextView playerNameTextView;
    @BindView(R.id.player_image)
    AsyncImageView playerImageView;

    /**
     * Starts as an empty string rather than null; update overwrites it with whatever id is passed.
     */
    public String entryId = "";

    public PlayerPhotoNameLayout(Context context) {
        super(context);
        init();
    }

    public PlayerPhotoNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerPhotoNameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.tee_time_player_info, this);
        ButterKnife.bind(this);
    }

    public void update(String playerName, String userImageUrl, int playerSlotHeight, String entryId, boolean playerIsExplicitlyHidden) {
        this.entryId = entryId;
        playerNameTextView.setText(playerName);
        // The avatar is set to a square of the slot height before the image load, so Picasso's
        // fit() resizes to that size.
        playerImageView.getLayoutParams().width = playerSlotHeight;
        playerImageView.getLayoutParams().height = playerSlotHeight;
        playerImageView.loadPlayerImage(userImageUrl);
        hidePlayer(playerIsExplicitlyHidden);
    }

    public void hidePlayer(boolean shouldHide) {
        if (shouldHide) {
            // A hidden player stays in the layout but is drawn at 30% opacity; false restores full
            // opacity.
            setAlpha(0.3f);
        } else {
            setAlpha(1f);
        }
    }
}
