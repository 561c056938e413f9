package com.teltavel.guffcore.main;

public class GuffCoreBlocks {
	/**
	 * GuffCore has no blocks of its own yet.
	 */
	public static void load()
	{
	}
}
