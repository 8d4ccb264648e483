package tech.gartafen.androidapp.vendor.android.base.activity;

/**
 * IntentBuilderFactory.with(context) starts an IntentBuilder.
 */
public class IntentBuilderFactory extends IntentBuilder.IntentBuilderFactory {
}
