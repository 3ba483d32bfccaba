// Stand-in for the OpenFeint SDK (com.openfeint.api.OpenFeintDelegate), which no longer exists.
// Written from the game's callers only; the game subclasses it with an empty body.
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
