/*
 * Dialog button listener that only dismisses its dialog; the stored activity is never read in
 * onClick.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final CreateRedBagActivity activity;

  DismissDialogListener(CreateRedBagActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();
  }
}
