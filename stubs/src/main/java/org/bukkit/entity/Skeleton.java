package org.bukkit.entity;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public class Skeleton extends Entity {
    private final SkeletonType skeletonType;

    public Skeleton(SkeletonType skeletonType) {
        super(EntityType.SKELETON);
        this.skeletonType = skeletonType;
    }

    public SkeletonType getSkeletonType() {
        return skeletonType;
    }

    public enum SkeletonType {
        NORMAL, WITHER
    }
}
