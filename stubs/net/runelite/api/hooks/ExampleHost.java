// Stands in for the host program's part: an example of the calls the host makes on the client.
package net.runelite.api.hooks;

import java.awt.EventQueue;
import java.awt.Frame;
import net.runelite.api.Client;
import net.runelite.api.Preferences;
import net.runelite.api.TextureProvider;
import net.runelite.api.World;
import unnamed.Main;
import unnamed.client;

/**
 * Starts the client as unnamed.Main does (the same settings), waits for the title (game state
 * 10), then makes each call of the host API once on the event thread, as a host would, and prints
 * what each answers. Its arguments: the music volume, the sound effect volume, the area sound
 * volume and the username to remember (by default 255, 127, 127 and none).
 */
public class ExampleHost {

	public static void main(String[] args) throws Exception {
		int music = args.length > 0 ? Integer.parseInt(args[0]) : 255;
		int effects = args.length > 1 ? Integer.parseInt(args[1]) : 127;
		int area = args.length > 2 ? Integer.parseInt(args[2]) : 127;
		String username = args.length > 3 ? args[3] : null;
		client game = new client();
		Main.start(game, new Frame());
		while (Main.gameState() < 10) {
			Thread.sleep(100);
		}
		Client host = game;
		EventQueue.invokeAndWait(() -> {
			host.setMusicVolume(music);
			System.out.println("example host: setMusicVolume(" + music + ")");
			Preferences preferences = host.getPreferences();
			preferences.setSoundEffectVolume(effects);
			preferences.setAreaSoundEffectVolume(area);
			preferences.setRememberedUsername(username);
			System.out.println("example host: preferences: sound effects " + preferences.getSoundEffectVolume() + ", area sounds " + preferences.getAreaSoundEffectVolume()
					+ ", remembered username " + preferences.getRememberedUsername() + ", hide username " + preferences.getHideUsername());
			World[] worlds = host.getWorldList();
			System.out.println("example host: world list: " + (worlds == null ? "none loaded" : worlds.length + " worlds"));
			for (int i = 0; worlds != null && i < worlds.length; ++i) {
				System.out.println("example host:   " + describe(worlds[i]));
			}
			System.out.println("example host: createWorld: " + describe(host.createWorld()));
			TextureProvider textures = host.getTextureProvider();
			System.out.println("example host: texture provider: " + textures.getTextures().length + " textures, brightness " + textures.getBrightness());
			host.invalidateStretching(true);
			System.out.println("example host: display: resized " + host.isResized() + ", real size " + host.getRealDimensions() + ", stretched " + host.isStretchedEnabled()
					+ " to " + host.getStretchedDimensions() + ", gpu " + host.isGpu() + ", dragging a widget " + host.isDraggingWidget());
		});
	}

	static String describe(World world) {
		return world == null ? "none" : "world " + world.getId() + " (address " + world.getAddress() + ", activity " + world.getActivity() + ", " + world.getPlayerCount() + " players, location "
				+ world.getLocation() + ", types " + world.getTypes() + ", index " + world.getIndex() + ")";
	}
}
