package com.mia.miababy.module.personal.redbag;

import android.content.DialogInterface;

/**
 * Dialog button listener whose only job is to close the dialog; the activity reference is never
 * used.
 */
final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final CreateRedBagActivity activity;

  DismissDialogListener(CreateRedBagActivity paramCreateRedBagActivity)
  {
    this.activity = paramCreateRedBagActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
