/*
 * Groups a content resolver, a settings store, a resource source and a list of entries into one
 * object whose references are fixed at construction.
 */
package app.provider;

import android.content.ContentResolver;

import resource.ResourceSource;

import java.util.ArrayList;
import java.util.List;

import init.Initializer;

public final class ResolverHolder {
    public final ContentResolver resolver;
    public final SettingsStore settings;
    public final ResourceSource resources;
    public final List entries;

    static {
        // Runs once when the class is initialized, before any instance exists; the Initializer
        // built here is not kept.
        new Initializer(0);
    }

    public ResolverHolder(ArrayList entries, SettingsStore settings, ResourceSource resources, ContentResolver resolver) {
        this.settings = settings;
        this.resources = resources;
        this.resolver = resolver;
        this.entries = entries;
    }
}
