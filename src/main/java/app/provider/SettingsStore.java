package app.provider;

/**
 * The settings store that ResolverHolder keeps.
 */
public class SettingsStore {
}
