/*
 * Turns any error from the city lookup stream into the locator's failure callback, ignoring the
 * throwable itself.
 */
package app.weather.locate;

import io.reactivex.functions.Consumer;

public final class CityErrorConsumer implements Consumer<Throwable> {
    public final CityLocator locator;

    public CityErrorConsumer(CityLocator locator) {
        this.locator = locator;
    }

    @Override
    public void accept(Throwable throwable) {
        locator.fail();
    }
}
