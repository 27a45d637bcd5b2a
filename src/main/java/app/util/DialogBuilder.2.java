package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.context.DrawableLoader;

/**
 * Wraps an AlertDialog.Builder until create4 or show3, then the AlertDialog built from it. Each
 * method acts on whichever of the two `target` holds, and does nothing when the call fits neither
 * state.
 */
@app.util.annotations.ExportedApi
public class DialogBuilder {

    // Holds the builder until create or show, then the created dialog.
    private Object target;
    /**
     * Kept after creation, but every setter goes through `target`, not this field.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * These mirror AlertDialog's constants so callers can compare the value passed to
     * Callback.onButtonClick without importing AlertDialog.
     */
    public static final int BUTTON_POSITIVE = AlertDialog.BUTTON_POSITIVE;
    public static final int BUTTON_NEUTRAL = AlertDialog.BUTTON_NEUTRAL;
    public static final int BUTTON_NEGATIVE = AlertDialog.BUTTON_NEGATIVE;

    public static DialogBuilder createDefault() {
        // Builds against whatever activity AppContext reports as current at call time.
        return create3(app.context.AppContext.getCurrentActivity());
    }

    public static DialogBuilder create3(Context context) {
        return new DialogBuilder(new AlertDialog.Builder(context));
    }
    /**
     * Any argument that is not an AlertDialog.Builder leaves `target` null. Every method then
     * becomes a no-op, and getContext4 returns null.
     */
    public DialogBuilder(Object alertDialogBuilder) {
        if (!(alertDialogBuilder instanceof AlertDialog.Builder)) {
            return;
        }
        builder = (AlertDialog.Builder) alertDialogBuilder;
        target = builder;
    }

    /**
     * Always false before create4 or show3, since only a created dialog can be showing.
     */
    public boolean isShowing3() {
        if (!(target instanceof AlertDialog)) return false;
        return ((AlertDialog) target).isShowing();
    }

    public DialogBuilder dismiss3() {
        if (!(target instanceof AlertDialog)) return this;
        ((AlertDialog) target).dismiss();
        return this;
    }

    /**
     * Non-View arguments are ignored. Works both before and after creation.
     */
    public DialogBuilder setView3(Object object) {
        if (!(object instanceof View)) return this;
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setView((View) object);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setView((View) object);
        }
        return this;
    }

    public DialogBuilder setCustomTitle3(Object object) {
        if (!(object instanceof View)) return this;
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setCustomTitle((View) object);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setCustomTitle((View) object);
        }
        return this;
    }

    /**
     * Builder state only. Once create4 or show3 has run, this call is ignored.
     */
    public DialogBuilder setViewResId(int layoutResId) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setView(layoutResId);
        }
        return this;
    }

    /**
     * Button icons exist only on the builder, so these setters are ignored after creation.
     */
    public DialogBuilder setNeutralButtonIcon(Object object) {
        if (!(target instanceof AlertDialog.Builder)) return this;
        ((AlertDialog.Builder) target).setNeutralButtonIcon(DrawableLoader.load(((AlertDialog.Builder) target).getContext(), object));
        return this;
    }


    public DialogBuilder setIcon3(Object object) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setIcon(DrawableLoader.load(((AlertDialog.Builder) target).getContext(), object));
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setIcon(DrawableLoader.load(((AlertDialog) target).getContext(), object));
        }
        return this;

    }

    /**
     * Dialog state only, and replaces the whole content rather than the message area. Before
     * creation it is ignored.
     */
    public DialogBuilder setContentView3(Object object) {
        if (!(object instanceof View)) return this;

        if (target instanceof AlertDialog) {
            ((AlertDialog) target).setContentView((View) object);
        }
        return this;
    }

    /**
     * The builder has no such setter, so this only takes effect after create4 or show3.
     */
    public DialogBuilder setCanceledOnTouchOutside3(boolean cancel) {
        if (!(target instanceof AlertDialog)) return this;

        ((AlertDialog) target).setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogBuilder setPositiveButtonIcon(Object object) {
        if (!(target instanceof AlertDialog.Builder)) return this;

        ((AlertDialog.Builder) target).setPositiveButtonIcon(DrawableLoader.load(((AlertDialog.Builder) target).getContext(), object));
        return this;
    }

    /**
     * Builder state only. The callback gets the tapped item's index through onItemClick. A null
     * listener is accepted and clicks are then dropped.
     */
    public DialogBuilder setItems3(String[] items, DialogBuilder.Callback listener) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onItemClick(which);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Before creation this goes through the builder. After creation it writes the same positive
     * slot with setButton. The callback receives BUTTON_POSITIVE.
     */
    public DialogBuilder setPositiveButton3(String text, DialogBuilder.Callback listener) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onButtonClick(which);
                }
            }
        };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setPositiveButton(text, clickListener);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setButton(DialogInterface.BUTTON_POSITIVE, text, clickListener);
        }
        return this;
    }

    /**
     * From builder state this creates and shows in one step and switches `target` to the dialog,
     * so builder-only setters called later are ignored. Calling it again re-shows the same dialog.
     */
    public DialogBuilder show3() {
        if (target instanceof AlertDialog.Builder) {
            target = dialog = ((AlertDialog.Builder) target).show();
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).show();
        }
        return this;
    }

    /**
     * Creates without showing, so dialog-only setters can be applied before show3. On an already
     * created dialog it does nothing.
     */
    public DialogBuilder create4() {
        if (target instanceof AlertDialog.Builder) {
            target = dialog = ((AlertDialog.Builder) target).create();
        }
        return this;
    }

    /**
     * Unlike dismiss3, hide keeps the dialog so a later show3 can bring it back.
     */
    public DialogBuilder hide3() {
        if (!(target instanceof AlertDialog)) return this;
        ((AlertDialog) target).hide();
        return this;
    }

    public DialogBuilder setIconResId(int res) {

        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setIcon(res);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setIcon(res);
        }
        return this;
    }

    public DialogBuilder setOnDismissListener3(DialogBuilder.Callback listener) {
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss2();
                }
            }
        };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setOnDismissListener(dismissListener);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setOnDismissListener(dismissListener);
        }
        return this;
    }

    public DialogBuilder setContentViewResId(int res) {
        if (target instanceof AlertDialog) {
            ((AlertDialog) target).setContentView(res);
        }
        return this;
    }

    public DialogBuilder setNegativeButtonIcon(Object object) {
        if (!(target instanceof AlertDialog.Builder)) return this;
        ((AlertDialog.Builder) target).setNegativeButtonIcon(DrawableLoader.load(((AlertDialog.Builder) target).getContext(), object));
        return this;

    }

    public DialogBuilder setTitle3(String text) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setTitle(text);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setTitle(text);
        }
        return this;
    }

    public DialogBuilder setNegativeButton3(String text, DialogBuilder.Callback listener) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onButtonClick(which);
                }
            }
        };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setNegativeButton(text, clickListener);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setButton(DialogInterface.BUTTON_NEGATIVE, text, clickListener);
        }
        return this;
    }

    /**
     * Returns null only when the constructor received something other than a builder.
     */
    public Context getContext4() {
        if (target instanceof AlertDialog.Builder) {
            return ((AlertDialog.Builder) target).getContext();
        } else if (target instanceof AlertDialog) {
            return ((AlertDialog) target).getContext();
        }
        return null;
    }

    public DialogBuilder setMessage3(String text) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setMessage(text);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setMessage(text);
        }
        return this;
    }

    public DialogBuilder setCancelable3(boolean bool) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setCancelable(bool);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setCancelable(bool);
        }
        return this;
    }

    public DialogBuilder setOnCancelListener3(DialogBuilder.Callback listener) {
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel3();
                }
            }
        };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setOnCancelListener(cancelListener);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setOnCancelListener(cancelListener);
        }
        return this;
    }

    public DialogBuilder setNeutralButton3(String text, DialogBuilder.Callback listener) {
        DialogInterface.OnClickListener w =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onButtonClick(which);
                        }
                    }
                };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setNeutralButton(text, w);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setButton(DialogInterface.BUTTON_NEUTRAL, text, w);
        }

        return this;
    }

    /**
     * Builder state only. A checkItemIndex of -1 starts with nothing selected.
     */
    public DialogBuilder setSingleChoiceItems3(String[] items, int checkItemIndex, DialogBuilder.Callback listener) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setSingleChoiceItems(items, checkItemIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onItemClick(which);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Builder state only. checkedItems gives the initial check state per item, matched to items by
     * index.
     */
    public DialogBuilder setMultiChoiceItems3(String[] items, boolean[] checkedItems, DialogBuilder.Callback listener) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    if (listener != null) {
                        listener.onMultiItemClick(which, isChecked);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Every hook defaults to a no-op, so one subclass can serve several setters and override only
     * what it needs. onItemClick receives an item index, not a button constant. onButtonClick
     * receives one of the BUTTON_* values.
     */
    public static abstract class Callback {
        public void onItemClick(int whichButton) {
        }

        public void onButtonClick(int whichButton) {
        }

        public void onDismiss2() {
        }

        public void onMultiItemClick(int which, boolean isChecked) {
        }

        public void onCancel3() {
        }
    }
}
