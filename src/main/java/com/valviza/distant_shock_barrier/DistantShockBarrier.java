/*
 * Mod entry point. The constructor stores the container, adds a common setup listener on the mod
 * bus and a server-stopped listener on the game bus, then registers Config.SPEC as a COMMON
 * config. Common setup only logs the configured cap and ratio. When the server stops, the
 * per-player bonus map and SpellRangeHandler's power maps are emptied, so entries keyed by player
 * UUID do not carry over to the next server started in the same process.
 */
package com.valviza.distant_shock_barrier;

import com.mojang.logging.LogUtils;

import javax.annotation.Nullable;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.slf4j.Logger;

/**
 * 主模组类
 * 
 * 功能：
 * 1. 检测玩家施放的法术投射物
 * 2. 读取投射物的爆炸范围（爆炸半径）
 * 3. 如果爆炸范围超过设定上限，将超出部分转化为伤害加成
 * 4. 将伤害加成应用到法术伤害计算中
 */
@Mod(DistantShockBarrier.MODID)
public class DistantShockBarrier {
    public static final String MODID = "distant_shock_barrier";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Null until the loader runs the constructor.
     */
    @Nullable
    private static ModContainer modContainer;

    /**
     * The loader calls this once and passes the mod's event bus and container.
     */
    public DistantShockBarrier(IEventBus modEventBus, ModContainer modContainer) {
        // 记录 ModContainer 以便后续获取模组元数据
        DistantShockBarrier.modContainer = modContainer;

        // 注册 mod 事件监听
        modEventBus.addListener(this::commonSetup);

        // 注册服务器停止事件（清理数据）
        NeoForge.EVENT_BUS.addListener(this::onServerStopped);

        // 注册配置
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        LOGGER.info("[DSB] 遥远震挡模组已加载");
    }

    /**
     * 获取模组容器（用于读取模组元数据）
     */
    @Nullable
    public static ModContainer getModContainer() {
        return modContainer;
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("[DSB] 正在初始化...");
        
        if (Config.DEBUG_MODE.get()) {
            LOGGER.info("[DSB] 调试模式已启用");
        }
        
        LOGGER.info("[DSB] 范围上限: {}", Config.MAX_SPELL_RANGE.get());
        LOGGER.info("[DSB] 转化比例: {}", Config.RANGE_TO_DAMAGE_RATIO.get());
    }

    /**
     * Listens on NeoForge.EVENT_BUS, not the mod bus, because server lifecycle events are posted
     * there.
     */
    private void onServerStopped(ServerStoppedEvent event) {
        // 服务器停止时清理数据
        DamageBonusHandler.clearAll();
        // This empties only the two power maps, so the bonus map needs its own clearAll call
        // above.
        SpellRangeHandler.cleanup();
        LOGGER.info("[DSB] 数据已清理");
    }
}
