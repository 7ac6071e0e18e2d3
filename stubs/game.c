/* Stand-in for the game engine's native "game" library, not rebuilt here: it holds nothing. */
