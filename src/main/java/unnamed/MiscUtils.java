/*
 * Static helpers for the client: lazy widget-ancestor lookup through parent ids, a wrapped lookup
 * into a 2048-entry table, resetting the login screen's index and fields from stored preferences,
 * in-place reversal of a long array, and a guarded layer render. Most methods take a guard
 * argument, and certain values of it make them return early or throw, so callers pass fixed
 * constants. The class cannot be instantiated.
 */
package unnamed;

public class MiscUtils extends LinkedNode2
{
	public static DefinitionCache nodeCache;
	static final int SHIFT_BITS;
	static final int WORD_BITS;

	static {
		nodeCache = new DefinitionCache(64);
		SHIFT_BITS = 5;
		// 2^5 = 32, so SHIFT_BITS is the shift that matches WORD_BITS.
		WORD_BITS = 32;
	}

	/**
	 * Renders only while client.layerRenderEnabled is set; a guard at or above 1767073972 skips
	 * the render.
	 */
	static void renderLayerIfEnabled(DisplayLayer layer, int guard) {
		try {
			if(client.layerRenderEnabled) {
				if(guard >= 1767073972) {
					return;
				}

				LayerRenderer.renderLayer(layer, 1658742543 * client.localPlayerIndex, false, 250024176);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ge.jd(" + ')');
		}
	}

	static Widget2 resolveWidgetAncestor(Widget2 widget, byte guard) {
		try {
			Widget2 current = widget;
			// bits 17-19 of the flags hold how many parent levels to walk up
			int depth = WidgetFlags.getFlags(current, 1213224984) >> 17 & 7;
			Widget2 ancestor;
			if(0 != depth) {
				for(int step = 0; step < depth; ++step) {
					current = GamePreferences.cachedInstance.getWidget(current.parentId * -795816131, (byte)46);
					if(null == current) {
						// A missing parent leaves current null, which makes the method fall back
						// to parentWidget below.
						break;
					}
				}

				ancestor = current;
			} else {
				if(guard == -1) {
					throw new IllegalStateException();
				}

				ancestor = null;
			}

			Widget2 result = ancestor;
			if(result == null) {
				// Reached when the depth is 0 or the walk hit a missing parent.
				result = widget.parentWidget;
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ge.nm(" + ')');
		}
	}

	public static LinkedNode2 getCached(DefinitionCache cache, long key) {
		if(cache == null) {
			cache.get(key);
		}

		return (LinkedNode2) cache.get(key);
	}

	public static int tableValue(int index, byte unused) {
		try {
			// Masking with 0x7ff wraps any index into 0..2047, e.g. 2049 reads entry 1 and -1
			// reads entry 2047.
			return TrigTables.COS_TABLE[index & 0x7ff];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ge.aj(" + ')');
		}
	}

	/**
	 * Chooses the login screen index: 12 when the stored revision is below the required one;
	 * otherwise 10 when login is available, can be resumed or can auto-login; otherwise 0. It then
	 * optionally clears the fields. A username that is already typed is kept; if none is typed, it
	 * is filled from preferences and rememberUsername is set to match. Any guard other than
	 * 150934155 throws or returns early.
	 */
	static void resetLoginScreen(boolean clearFields, int guard) {
		try {
			int loginIndex = 0;
			int revisionCurrent;
			if(GamePreferences.getStoredRevision(TileKind.preferences, -1605891095) >= 1539527819 * client.requiredRevision) {
				if(guard != 150934155) {
					throw new IllegalStateException();
				}

				revisionCurrent = 1;
			} else {
				revisionCurrent = 0;
			}

			int upToDate = revisionCurrent;
			if(upToDate == 0) {
				if(guard != 150934155) {
					throw new IllegalStateException();
				}

				loginIndex = 12;
			} else if(!ClientHolder.client.isLoginAvailable(813580994)) {
				if(guard != 150934155) {
					throw new IllegalStateException();
				}

				if(!client.canResumeLogin(ClientHolder.client, 268272057)) {
					if(client.canAutoLogin(ClientHolder.client, (byte)-46)) {
						if(guard != 150934155) {
							throw new IllegalStateException();
						}

						loginIndex = 10;
					}
				} else {
					loginIndex = 10;
				}
			} else {
				loginIndex = 10;
			}

			LoginState.setIndex(loginIndex, (byte)23);
			if(clearFields) {
				if(guard != 150934155) {
					throw new IllegalStateException();
				}

				LoginFields.username = "";
				client.onUsernameChanged(-1);
				LoginFields.password = "";
				LoginInput.cursor = 0;
				LoginMessage.text = "";
			}

			// A non-empty typed username is kept, and the stored one is not loaded over it.
			if(null != LoginFields.username) {
				if(guard != 150934155) {
					return;
				}

				if(!LoginFields.username.isEmpty()) {
					if(guard != 150934155) {
						return;
					}

					LoginFocus.refresh(805476268);
					return;
				}
			}

			if(GamePreferences.getUsername(TileKind.preferences, -252238320) != null) {
				if(guard != 150934155) {
					throw new IllegalStateException();
				}

				LoginFields.username = GamePreferences.getUsername(TileKind.preferences, -425541380);
				client.onUsernameChanged(-1);
				client.rememberUsername = true;
			} else {
				client.rememberUsername = false;
			}

			LoginFocus.refresh(805476268);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ge.ak(" + ')');
		}
	}

	/**
	 * Run on a world entity's view before its actors are moved in the entity update. The code
	 * shows only the call, not what it does, so the body is empty.
	 */
	static void maybeRedraw(Actor3 view, int guard) {
	}

	/**
	 * Reverses values between start and end, both inclusive, by swapping from both ends. Example:
	 * start 0 and end 3 swap 0 with 3, then 1 with 2. A guard other than 3 throws on the first
	 * swap; start >= end changes nothing.
	 */
	static void reverseVertices(long[] values, int start, int end, byte guard) {
		try {
			for(; start < end; start++, end--) {
				if(guard != 3) {
					throw new IllegalStateException();
				}

				long swap = values[start];
				values[start] = values[end];
				values[end] = swap;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ge.ba(" + ')');
		}
	}

	/**
	 * Throws Error every time, so no instance can be created through it.
	 */
	MiscUtils() throws Throwable {
		throw new Error();
	}
}
