package resource;

/**
 * The resource source that ResolverHolder keeps.
 */
public class ResourceSource {
}
