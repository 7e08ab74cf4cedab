// Replaces UpdatePlugin's UpdateParser: turns the worker's reply into an Update (null = none).
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateParser {
    Update parse(String httpResponse) throws Exception;
}
