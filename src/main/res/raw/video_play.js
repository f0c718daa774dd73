(function () {
    function hook(video) {
        if (video.__fan3d) return;
        video.__fan3d = true;
        video.addEventListener('play', function () {
            var src = video.currentSrc || video.src;
            if (!src) {
                var source = video.querySelector('source');
                if (source) src = source.src;
            }
            if (src && window.android) {
                video.pause();
                window.android.playVideo(document.title, src);
            }
        });
    }
    function hookAll() {
        var videos = document.getElementsByTagName('video');
        for (var i = 0; i < videos.length; i++) hook(videos[i]);
    }
    hookAll();
    if (window.MutationObserver) {
        new MutationObserver(hookAll).observe(document.documentElement, {childList: true, subtree: true});
    }
})();
