// Plain stand-in for Minecraft with NeoForge: loads the mod as FML does, then plays one single-player game a typed line at a time.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileWatcher;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.gui.overlays.SpellWheelOverlay;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

public class GameHost {
    private final Minecraft minecraft = Minecraft.getInstance();
    private final IEventBus modBus = BusBuilder.builder().build();
    private final List<String> printed = new ArrayList<>();
    private final ModContainer container;
    public final Level level = new Level();
    public final ServerPlayer serverPlayer;
    private final LocalPlayer localPlayer;
    public final LivingEntity dummy;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack source;

    public GameHost(Path gameDir, String userName) throws Exception {
        // 1. Load the mod as FML does.
        URL modsToml = GameHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Config mod;
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            // Only the first mods entry is read; FML loads every entry in the file.
            mod = new TomlParser().parse(reader).<List<Config>>get("mods").get(0);
        }
        String modId = mod.get("modId");
        container = new ModContainer(mod.get("displayName"));
        minecraft.setUser(new User(userName));

        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name, false, GameHost.class.getClassLoader()));
            }
        }
        for (Class<?> type : classes) {
            Mod entry = type.getAnnotation(Mod.class);
            if (entry != null && entry.value().equals(modId) && Arrays.asList(entry.dist()).contains(Dist.CLIENT)) {
                Constructor<?> constructor = type.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(parameter -> parameter == IEventBus.class ? modBus : parameter == ModContainer.class ? container : Dist.CLIENT)
                        .toArray());
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                boolean modBusEvents = false;
                for (Method method : type.getDeclaredMethods()) {
                    modBusEvents |= method.isAnnotationPresent(SubscribeEvent.class)
                            && IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]);
                }
                (modBusEvents ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        Files.createDirectories(gameDir.resolve("config"));
        // Every config type loads from the config folder, server configs included; NeoForge keeps
        // those per world under serverconfig.
        container.getConfigs().forEach((type, spec) -> spec.load(
                gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
        // Only en_us is loaded; the real game loads the selected language over an en_us fallback.
        try (Reader reader = new InputStreamReader(GameHost.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Language.load(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());

        // 2. Start the single-player game.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + userName).getBytes(StandardCharsets.UTF_8));
        // Server and client players share one 36-slot list, so a scroll given by command is at
        // once in the client's inventory; the real game keeps separate inventories synced over the
        // network.
        List<ItemStack> inventory = Arrays.asList(new ItemStack[36]);
        Collections.fill(inventory, ItemStack.EMPTY);
        serverPlayer = new ServerPlayer(level, uuid, inventory);
        localPlayer = new LocalPlayer(level, uuid, inventory);
        minecraft.player = localPlayer;
        dummy = new LivingEntity(level, UUID.randomUUID());
        source = new CommandSourceStack(serverPlayer, 4, printed::add);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** Plays one typed line and returns what the game printed for it. */
    public String run(String line) {
        printed.clear();
        String[] words = line.trim().split(" +");
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), source);
            } else if (line.startsWith("tab /")) {
                printed.addAll(dispatcher.getCompletionSuggestions(line.substring(5), source).getList());
            } else if (words[0].equals("hover")) {
                hover(serverPlayer.getInventory().get(Integer.parseInt(words[1])));
            } else if (words[0].equals("cast")) {
                cast(serverPlayer.getInventory().get(Integer.parseInt(words[1])));
            } else if (words[0].equals("wheel")) {
                SpellWheelOverlay.instance.open(Integer.parseInt(words[1]));
                // Renders on a fixed 427 by 240 canvas, while the real scaled size follows the
                // window and GUI scale.
                GuiGraphics guiGraphics = new GuiGraphics(427, 240);
                NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics));
                SpellWheelOverlay.instance.close();
                printed.addAll(guiGraphics.getDrawn());
            } else if (words[0].equals("mods")) {
                container.getCustomExtension(IConfigScreenFactory.class)
                        .ifPresent(factory -> minecraft.setScreen(factory.createScreen(container, minecraft.screen)));
            } else if (words[0].equals("quit")) {
                NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
            } else if (minecraft.screen == null && List.of("screen", "click", "esc").contains(words[0])) {
                printed.add("No screen is open");
            } else if (words[0].equals("screen")) {
                GuiGraphics guiGraphics = new GuiGraphics(427, 240);
                int mouseX = words.length > 2 ? Integer.parseInt(words[1]) : 0;
                minecraft.screen.render(guiGraphics, mouseX, words.length > 2 ? Integer.parseInt(words[2]) : 0, 0);
                printed.addAll(guiGraphics.getDrawn());
            } else if (words[0].equals("click")) {
                minecraft.screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            } else if (words[0].equals("esc")) {
                minecraft.screen.onClose();
            } else {
                printed.add("Unknown line: " + line);
            }
        } catch (CommandSyntaxException e) {
            printed.add(e.getMessage());
        }
        // Every line, not only a cast, ends with each pending projectile hitting the dummy at
        // once, with none of the flight or collision of the real game.
        hitDummy();
        return String.join("\n", printed);
    }

    private void hover(ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }
        List<Component> tooltip = new ArrayList<>();
        tooltip.add(Component.literal(stack.getItem().getName()));
        stack.getItem().appendHoverText(stack, tooltip);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, localPlayer, tooltip));
        tooltip.forEach(component -> printed.add(component.getString()));
    }

    private void cast(ItemStack stack) {
        if (!ISpellContainer.isSpellContainer(stack)) {
            printed.add("No scroll in that slot");
            return;
        }
        SpellData spellData = ISpellContainer.get(stack).getSpellAtIndex(0);
        AbstractSpell spell = spellData.getSpell();
        NeoForge.EVENT_BUS.post(new SpellOnCastEvent(serverPlayer, spell.getSpellResource().toString(), spellData.getLevel()));
        spell.onCast(level, spellData.getLevel(), serverPlayer, CastSource.SCROLL, MagicData.getPlayerMagicData(serverPlayer));
        printed.add("Cast " + spell.getSpellName() + " level " + spellData.getLevel());
    }

    /** Each magic projectile that joined the level flies into the target dummy. */
    private void hitDummy() {
        for (Iterator<Entity> entities = level.getEntities().iterator(); entities.hasNext(); ) {
            if (entities.next() instanceof AbstractMagicProjectile projectile) {
                entities.remove();
                printed.add("Explosion radius: " + projectile.getExplosionRadius());
                SpellDamageEvent hit = NeoForge.EVENT_BUS.post(new SpellDamageEvent(dummy, projectile.getDamage(), new SpellDamageSource(projectile.getOwner())));
                printed.add("Damage dealt: " + hit.getAmount());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        GameHost host = new GameHost(Path.of("run"), args.length > 0 ? args[0] : "Player");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            String output = host.run(line);
            if (!output.isEmpty()) {
                System.out.println(output);
            }
        }
        host.run("quit");
        FileWatcher.defaultInstance().stop();
    }
}
