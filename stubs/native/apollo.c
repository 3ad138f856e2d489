/* Stand-in for the engine's native library libapollo, which is not rebuilt here. Wpower loads it
 * before the game starts; no Java class declares a native method in it, so it is empty. */
