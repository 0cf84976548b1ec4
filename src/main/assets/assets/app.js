// The article's pictures that name their address in data-original load as they scroll into view.
$(function () {
    $("img[data-original]").lazyload();
});
