/*
 * Looks up the player name and avatar views inside a PlayerPhotoNameLayout, assigns them to its
 * bound fields and clears them on unbind.
 */
package com.fenvilin.udisclive.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;

public class PlayerPhotoNameLayout_ViewBinding implements Unbinder {
  private PlayerPhotoNameLayout target;

  @UiThread
  public PlayerPhotoNameLayout_ViewBinding(PlayerPhotoNameLayout target) {
    // A layout binds against itself, so the search starts at its own inflated children.
    this(target, target);
  }

  @UiThread
  public PlayerPhotoNameLayout_ViewBinding(PlayerPhotoNameLayout target, View source) {
    this.target = target;

    target.playerNameTextView = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'playerNameTextView'", TextView.class);
    // Throws if player_image is missing or is not an AsyncImageView.
    target.playerImageView = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'playerImageView'", AsyncImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerPhotoNameLayout target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerNameTextView = null;
    target.playerImageView = null;
  }
}
