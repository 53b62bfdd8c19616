package cz.Midenix.SimpleWhitelist;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;

//the stand-in server with the built plugin, in a folder of the test's own
class Console {
	//loads the plugin anew, types the lines and gives what was printed after the load
	static String type(Path folder, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"));
		out.reset();
		server.run(new StringReader(String.join("\n", lines)));
		return out.toString(StandardCharsets.UTF_8);
	}

	static String config(Path folder) throws IOException {
		return Files.readString(folder.resolve("plugins/SimpleWhitelist/config.yml"));
	}
}
