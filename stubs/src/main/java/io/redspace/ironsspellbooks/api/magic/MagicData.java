// Plain stand-in for the spell mod's MagicData: each entity's own magic data, handed to a cast.
package io.redspace.ironsspellbooks.api.magic;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;

public class MagicData {
    private static final Map<UUID, MagicData> byEntity = new ConcurrentHashMap<>();

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return byEntity.computeIfAbsent(entity.getUUID(), id -> new MagicData());
    }
}
