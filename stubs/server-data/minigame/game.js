// The game's side of the container's bridge: LetoJSCore (native) takes calls, ServiceJSBridge
// (here) takes their answers and the container's events.
var callbacks = {};
var nextId = 1;
var listeners = {};
window.ServiceJSBridge = {
    invokeCallbackHandler: function (id, result) {
        var cb = callbacks[id];
        delete callbacks[id];
        if (cb) { cb(JSON.parse(result)); }
    },
    subscribeHandler: function (event, data, viewId) {
        (listeners[event] || []).forEach(function (l) { l(JSON.parse(data)); });
    }
};
function call(api, params, cb) {
    var id = nextId++;
    callbacks[id] = cb;
    LetoJSCore.invokeHandler(api, JSON.stringify(params || {}), id);
}
call('getSystemInfo', {}, function (res) {
    document.getElementById('status').textContent = 'screen ' + res.screenWidth + 'x' + res.screenHeight;
});
call('login', {}, function (res) {
    document.getElementById('title').textContent = res.status === 0 ? 'signed in' : 'not signed in';
});
