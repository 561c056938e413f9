package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.util.Config;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * The skill guide's video links, listed at Config.skillVideoListURL: one "skill=address" a line,
 * the skill by SkillBase.getName(); blank lines and lines starting with # are skipped. The list is
 * fetched once, in the background, the first time the skills screen opens; a failed fetch is
 * tried again the next time.
 */
public class SkillGuideVideoProvider {
	private static volatile Map<String, URI> videos;
	private static volatile boolean fetching;

	public static synchronized void fetchVideoList() {
		if (videos != null || fetching)
			return;
		fetching = true;
		Thread thread = new Thread("RSMC skill video list") {
			@Override
			public void run() {
				try {
					videos = readList(Config.skillVideoListURL);
				} catch (Exception e) {
					RSMC.logger.warn("Could not fetch the skill video list from " + Config.skillVideoListURL + ": " + e);
				} finally {
					fetching = false;
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	private static Map<String, URI> readList(String address) throws Exception {
		Map<String, URI> list = new HashMap<String, URI>();
		InputStream in = new URL(address).openStream();
		try {
			for (String line : IOUtils.readLines(in, "UTF-8")) {
				line = line.trim();
				int split = line.indexOf('=');
				if (line.isEmpty() || line.startsWith("#") || split < 0)
					continue;
				list.put(line.substring(0, split).trim().toLowerCase(), new URI(line.substring(split + 1).trim()));
			}
		} finally {
			in.close();
		}
		return list;
	}

	/** The skill's video, or null when the list has none for it or is not fetched yet. */
	public static URI getVideo(String skillName) {
		Map<String, URI> list = videos;
		return list == null ? null : list.get(skillName.toLowerCase());
	}
}
